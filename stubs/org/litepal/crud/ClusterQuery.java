// Stand-in for LitePal (org.litepal), not served by any registry: only the members this app calls.
package org.litepal.crud;

import java.util.List;

/**
 * A query made by {@link DataSupport#where(String...)}.
 */
public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The rows of the model's table that match, oldest first.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions);
    }
}
