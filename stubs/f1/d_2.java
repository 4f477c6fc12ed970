// Stand-in for androidx SupportSQLiteProgram (f1.d_2): binds arguments, 1-based, onto a compiled
// program.
package f1;

import java.io.Closeable;

public interface d_2 extends Closeable {

    void c0(int index);

    void A0(int index, long value);

    void f0(int index, double value);

    void M(int index, String value);

    void G0(int index, byte[] value);

    @Override
    void close();
}
