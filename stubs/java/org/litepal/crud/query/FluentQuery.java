// Stand-in for LitePal's FluentQuery (not served by any registry here): a condition and order run on Android's SQLite.
package org.litepal.crud.query;

import org.litepal.LitePal;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

public class FluentQuery {
    private final String[] conditionAndArgs;
    private String order;

    public FluentQuery(String[] conditionAndArgs) {
        this.conditionAndArgs = conditionAndArgs;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> c) {
        return LitePal.query(c, conditionAndArgs, order, null);
    }

    public <T> T findFirst(Class<T> c) {
        List<T> list = LitePal.query(c, conditionAndArgs, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs the query now; the listener gets the rows later on the main thread. */
    public <T> FindMultiExecutor<T> findAsync(Class<T> c) {
        return new FindMultiExecutor<>(find(c));
    }
}
