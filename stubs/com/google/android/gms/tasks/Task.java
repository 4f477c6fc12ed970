// Stand-in for the Play services Task: the full name of x3.l_2, which does the work.
package com.google.android.gms.tasks;

public class Task<T> extends x3.l_2<T> {
}
