// Stand-in for the Play services OnSuccessListener (x3.h_2).
package x3;

public interface h_2<T> {
    void b(T result);
}
