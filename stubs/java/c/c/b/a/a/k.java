// Stand-in for the ad SDK's full-screen content callback: a() is called when the ad closes.
package c.c.b.a.a;

public interface k {
    void a();
}
