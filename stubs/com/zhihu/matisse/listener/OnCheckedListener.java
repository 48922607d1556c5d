// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
