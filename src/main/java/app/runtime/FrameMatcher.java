package app.runtime;

import logging.Logger;

public final class FrameMatcher implements q.a_2, m8.c_2, u5.l_2.b_2, n6.g_2.a_2 {

    public static final FrameMatcher instanceZero = new FrameMatcher(0);
    public static final FrameMatcher instanceOne = new FrameMatcher(1);
    public static final FrameMatcher instanceThree = new FrameMatcher(3);
    public static final FrameMatcher instanceFour = new FrameMatcher(4);
    public static final FrameMatcher instanceFive = new FrameMatcher(5);

    /**
     * The argument is ignored, so every instance behaves the same.
     */
    public FrameMatcher(int z) {}

    @Override
    public void a() {
        u5.m_2.a();
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.a_2) obj).l();
    }

    @Override
    public void r(m8.h_2 task) {
        n9.a_2.f(task, "task");
        if (task.n()) {
            // When the task succeeds, task.j() must be a Boolean or the cast fails.
            Logger.log(n9.a_2.l("Config params updated: ", (Boolean) task.j()));
        } else {
            Logger.log("Fetch failed");
        }
    }

    /**
     * True for two fixed id sequences. When majorVersion is 2, id3 is not checked.
     */
    @Override
    public boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) ||
                (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }
}
