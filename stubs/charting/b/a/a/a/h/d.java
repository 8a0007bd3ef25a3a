/* Plain stand-in for the chart library (not served by any reachable registry): the selection listener. */
package b.a.a.a.h;

import b.a.a.a.d.o;

public interface d {
    void a(o entry, b.a.a.a.f.d selection);

    /** Nothing was selected. */
    void b();
}
