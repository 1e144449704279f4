// Stand-in for the ad SDK's ad request and its builder a_2; no ad network is asked.
package c.c.b.a.a;

public class e {

    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
