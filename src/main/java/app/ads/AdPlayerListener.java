package app.ads;

import g7.l_2;

import java.util.Date;
import java.util.List;

import k7.m_2;
import k7.t_2;

import p5.i0_2;
import p5.k1_2;
import p5.l0_2;
import p5.t0_2;
import p5.w0_2;
import p5.x0_2;
import p5.y0_2;
import p5.z0_2;

import r6.h0_2;

/**
 * Logs state changes and errors and closes the ad on state 4 or on an error. Every other callback
 * hands straight to the static helpers in z0_2, y0_2 or m_2.
 */
public final class AdPlayerListener implements x0_2.e_2 {
    public final AdViewModel adViewModel;

    public AdPlayerListener(AdViewModel viewModel) {
        adViewModel = viewModel;
    }

    @Override
    public void O(int playbackState) {
        // Printed through LogFormatter as date, space, text, for example "<date> playbackState=4".
        final var message = "playbackState=" + playbackState;
        // The boxed space is unboxed to the char separator parameter.
        System.out.println(LogFormatter.format(new StringBuilder(), Character.valueOf('\u0020'), message));
        if ((Object) message instanceof Throwable) ((Throwable) (Object) message).printStackTrace();
        // 4: playback has ended
        if (playbackState == 4) adViewModel.closeAd();
    }

    @Override
    public void Q(t0_2 error) {
        // Same date-space-text format as LogFormatter, built inline here.
        System.out.println(new StringBuilder().append(new Date()).append(" ").append(error).toString());
        error.printStackTrace();
        // Any error ends the ad. There is no retry.
        adViewModel.closeAd();
    }

    // the remaining callbacks keep the listener's default handling

    @Override
    public void A() {
        z0_2.r(this);
    }

    @Override
    public void B() {
        y0_2.q(this);
    }

    @Override
    public void D(List list) {
        z0_2.b(this, list);
    }

    @Override
    public void G(h0_2 trackGroups, l_2 selections) {
        z0_2.x(this, trackGroups, selections);
    }

    @Override
    public void I(float value) {
        z0_2.z(this, value);
    }

    @Override
    public void J(x0_2.b_2 commands) {
        z0_2.a(this, commands);
    }

    @Override
    public void L(t0_2 error) {
        // L gets the same t0_2 type as Q but only gets default handling. Only Q closes the ad.
        z0_2.p(this, error);
    }

    @Override
    public void P(boolean flag, int value) {
        z0_2.k(this, flag, value);
    }

    @Override
    public void R(i0_2 mediaItem, int reason) {
        z0_2.h(this, mediaItem, reason);
    }

    @Override
    public void T(x0_2.f_2 oldPosition, x0_2.f_2 newPosition, int reason) {
        z0_2.q(this, oldPosition, newPosition, reason);
    }

    @Override
    public void W(t5.a_2 metadata) {
        z0_2.c(this, metadata);
    }

    @Override
    public void Z(boolean flag) {
        z0_2.t(this, flag);
    }

    @Override
    public void a(boolean flag) {
        z0_2.u(this, flag);
    }

    @Override
    public void b(t_2 size) {
        z0_2.y(this, size);
    }

    @Override
    public void b0(int width, int height) {
        z0_2.v(this, width, height);
    }

    @Override
    public void d(int value) {
        z0_2.n(this, value);
    }

    @Override
    public void e(boolean flag, int value) {
        y0_2.m(this, flag, value);
    }

    @Override
    public void g(i6.a_2 metadata) {
        z0_2.j(this, metadata);
    }

    @Override
    public void h(boolean flag) {
        y0_2.e(this, flag);
    }

    @Override
    public void h0(l0_2 parameters) {
        z0_2.i(this, parameters);
    }

    @Override
    public void i(int value) {
        y0_2.n(this, value);
    }

    @Override
    public void j0(int value, boolean flag) {
        z0_2.d(this, value, flag);
    }

    @Override
    public void l(k1_2 timeline, int reason) {
        z0_2.w(this, timeline, reason);
    }

    @Override
    public void l0(boolean flag) {
        z0_2.g(this, flag);
    }

    @Override
    public void m(x0_2 player, x0_2.d_2 events) {
        z0_2.e(this, player, events);
    }

    @Override
    public void n(int width, int height, int rotation, float ratio) {
        m_2.a(this, width, height, rotation, ratio);
    }

    @Override
    public void o(List list) {
        y0_2.s(this, list);
    }

    @Override
    public void s(int value) {
        z0_2.s(this, value);
    }

    @Override
    public void v(w0_2 parameters) {
        z0_2.l(this, parameters);
    }

    @Override
    public void z(boolean flag) {
        z0_2.f(this, flag);
    }
}
