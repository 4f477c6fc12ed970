// Stand-in for the Room database base class (androidx.room.h_2).
package androidx.room;

public abstract class h_2 {

    public abstract f1.b_2 getOpenDatabase();

    public f1.f_2 compileStatement(String sql) {
        return getOpenDatabase().Z(sql);
    }
}
