// Stand-in for the Play services OnFailureListener (x3.g_2).
package x3;

public interface g_2 {
    void d(Exception e);
}
