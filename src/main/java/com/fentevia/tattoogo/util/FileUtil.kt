/*
 * Holds a file helper that Java can call as a static method; it removes a path and everything
 * under it.
 */
package com.fentevia.tattoogo.util

import java.io.File

object FileUtil {

    /**
     * Deletes dir with everything inside it. A missing dir counts as deleted; a plain file is
     * deleted as well.
     * @return true when nothing is left at that path
     */
    @JvmStatic
    fun deleteDirectory(dir: File?): Boolean {
        // A null or empty path is treated as already gone, and nothing is touched.
        if (dir == null || dir.path.isEmpty() || !dir.exists()) return true
        // A false result can leave part of the tree behind, because deleteRecursively keeps going
        // past entries it cannot delete.
        return dir.deleteRecursively()
    }
}
