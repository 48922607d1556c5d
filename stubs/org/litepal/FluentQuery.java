// Stand-in for LitePal (org.litepal) written for this JVM build, not the real library.
package org.litepal;

import java.util.List;

/**
 * Query built by LitePal.where(...). conditions[0] is the where clause with '?' placeholders and
 * the rest are its arguments.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions);
    }
}
