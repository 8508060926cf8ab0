package app.video.task;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.adbanao.R;

import kotlin.NoWhenBranchMatchedException;

/**
 * Dialog click handler. It turns the clicked position into a new filter instance and passes it,
 * together with the type's name, to listener.j.
 */
public final class FilterClickListener implements DialogInterface.OnClickListener {
    public final u.v.b.p_2 listener;
    public final Context context;
    public final FilterSelection filters;

    public FilterClickListener(u.v.b.p_2 function2, Context context, FilterSelection filterSelection) {
        this.listener = function2;
        this.context = context;
        this.filters = filterSelection;
    }

    /**
     * i indexes filterTypes, but the switch goes on the enum ordinal. For example, if
     * filterTypes.get(0) has ordinal 7, clicking the first entry builds x_2(2.0F), not k_2.
     * Reordering the enum constants therefore changes which filter each entry builds.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        s.a.a.a.a.j.t_2 filter;
        // Build the filter matching the chosen filter type
        switch (this.filters.filterTypes.get(i).ordinal()) {
            case 0:
                filter = new s.a.a.a.a.j.k_2(2.0F);
                break;
            case 1:
                filter = new s.a.a.a.a.j.a0_2();
                break;
            case 2:
                filter = new s.a.a.a.a.j.t0();
                break;
            case 3:
                filter = new s.a.a.a.a.j.s0();
                break;
            case 4:
                filter = new s.a.a.a.a.j.b1();
                break;
            case 5:
                // The only case that wraps several filters: three new instances in one array,
                // listed in this order.
                filter = new s.a.a.a.a.j.w_2(u.q.h.F(new s.a.a.a.a.j.t_2[]{new s.a.a.a.a.j.k_2(), new s.a.a.a.a.j.n_2(),
                        new s.a.a.a.a.j.a0_2()}));
                break;
            case 6:
                filter = new s.a.a.a.a.j.o0();
                break;
            case 7:
                filter = new s.a.a.a.a.j.x_2(2.0F);
                break;
            case 8:
                filter = new s.a.a.a.a.j.f(1.5F);
                break;
            case 9:
                filter = new s.a.a.a.a.j.j();
                break;
            case 10:
                filter = new s.a.a.a.a.j.e0(90.0F);
                break;
            case 11:
                filter = new s.a.a.a.a.j.n0();
                break;
            case 12:
                filter = new s.a.a.a.a.j.r0(1.0F);
                break;
            case 13:
                filter = new s.a.a.a.a.j.q_2(0.0F);
                break;
            case 14:
                filter = new s.a.a.a.a.j.d0_2(0.0F, 1.0F);
                break;
            case 15:
                filter = new s.a.a.a.a.j.l0(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F});
                break;
            case 16:
                filter = new s.a.a.a.a.j.m0(1.0F);
                break;
            case 17:
                filter = new s.a.a.a.a.j.q0(1.0F, 1.0F, 1.0F);
                break;
            case 18:
                filter = new s.a.a.a.a.j.k1(5000.0F, 0.0F);
                break;
            case 19:
                filter = new s.a.a.a.a.j.i1(new PointF(0.5F, 0.5F), new float[]{0.0F, 0.0F, 0.0F}, 0.3F, 0.75F);
                break;
            case 20:
                filter = new s.a.a.a.a.j.c1();
                break;
            case 21:
                filter = new s.a.a.a.a.j.j0();
                break;
            case 22:
                filter = new s.a.a.a.a.j.k0(0.5F);
                break;
            case 23: {
                // This case needs the Context because the lookup bitmap is decoded from resources
                // on every click, on the calling thread.
                s.a.a.a.a.j.f1 lookupFilter = new s.a.a.a.a.j.i0();
                lookupFilter.o(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.lookup_amatorka));
                filter = lookupFilter;
                break;
            }
            case 24:
                filter = new s.a.a.a.a.j.y_2();
                break;
            case 25:
                filter = new s.a.a.a.a.j.l_2();
                break;
            case 26:
                filter = new s.a.a.a.a.j.e();
                break;
            case 27:
                filter = new s.a.a.a.a.j.h();
                break;
            case 28:
                filter = new s.a.a.a.a.j.m_2();
                break;
            case 29:
                filter = new s.a.a.a.a.j.f0();
                break;
            case 30:
                filter = new s.a.a.a.a.j.p0();
                break;
            case 31:
                filter = new s.a.a.a.a.j.u0();
                break;
            case 32:
                filter = new s.a.a.a.a.j.d1();
                break;
            case 33:
                filter = new s.a.a.a.a.j.v0();
                break;
            case 34:
                filter = new s.a.a.a.a.j.g();
                break;
            case 35:
                filter = new s.a.a.a.a.j.z_2();
                break;
            case 36:
                filter = new s.a.a.a.a.j.c0_2();
                break;
            case 37:
                filter = new s.a.a.a.a.j.g0();
                break;
            case 38:
                filter = new s.a.a.a.a.j.z0();
                break;
            case 39:
                filter = new s.a.a.a.a.j.a1();
                break;
            case 40:
                filter = new s.a.a.a.a.j.j1();
                break;
            case 41:
                filter = new s.a.a.a.a.j.r_2();
                break;
            case 42:
                filter = new s.a.a.a.a.j.i();
                break;
            case 43:
                filter = new s.a.a.a.a.j.h0();
                break;
            case 44:
                filter = new s.a.a.a.a.j.c();
                break;
            case 45:
                filter = new s.a.a.a.a.j.l1();
                break;
            case 46:
                filter = new s.a.a.a.a.j.b0_2();
                break;
            case 47:
                filter = new s.a.a.a.a.j.h1();
                break;
            // Ordinals above 47 throw NoWhenBranchMatchedException, so every new enum constant
            // needs its own case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The name passed along is the enum constant's name, so renaming a constant changes what
        // the listener receives.
        this.listener.j(filter, this.filters.filterTypes.get(i).name());
    }
}
