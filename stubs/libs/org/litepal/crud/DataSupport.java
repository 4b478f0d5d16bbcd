package org.litepal.crud;

/**
 * Stand-in for LitePal 1.x's DataSupport: the base class of the app's table models, and the start
 * of a query.
 */
public class DataSupport {

    /**
     * @param conditions the SQL where clause with '?' placeholders, then one argument for each
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }
}
