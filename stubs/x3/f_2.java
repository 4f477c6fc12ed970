// Stand-in for the Play services OnCompleteListener (x3.f_2).
package x3;

public interface f_2<T> {
    void a(l_2<T> task);
}
