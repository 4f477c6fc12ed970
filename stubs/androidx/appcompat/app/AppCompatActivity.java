// Stand-in for androidx AppCompatActivity: the full name of f.b_2, which does the work.
package androidx.appcompat.app;

public class AppCompatActivity extends f.b_2 {
}
