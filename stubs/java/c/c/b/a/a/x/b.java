// Stand-in for the ad SDK's interstitial load callback: a() receives the loaded ad.
package c.c.b.a.a.x;

public abstract class b {
    public abstract void a(a_2 ad);
}
