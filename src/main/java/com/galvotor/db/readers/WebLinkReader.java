/*
 * Turns a WebLinksDTO for one owner, identified by an id and a type id, into an ordered list of
 * operations on the web_links table. The list starts with a delete of every row for that owner,
 * followed by one insert per non-empty link field. Applying the list in order therefore replaces
 * the owner's stored links rather than adding to them. Each inserted row is built by
 * getColumnValues and tagged with a fixed network label.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.WebLinksDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class WebLinkReader extends BaseReader
{
    public WebLinkReader(DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(long id, int typeId, WebLinksDTO links)
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        // The delete is added before the null check, so a null DTO still yields a list that clears
        // all stored links for the owner.
        DbOperation delete = newDeleteOperation("web_links");
        // Placeholders bind in order: id fills z_id and typeId fills z_type_id.
        delete.setSelection("z_id = ? AND z_type_id = ?", id, typeId);
        operations.add(delete);

        if (links != null)
        {
            // Each field is checked on its own, and one that StringUtils.isEmpty reports as empty
            // adds no row; a DTO with only twitter and email set yields three operations, the
            // delete plus two inserts.
            if (!StringUtils.isEmpty(links.facebook))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "facebook", links.facebook));
                operations.add(insert);
            }

            if (!StringUtils.isEmpty(links.twitter))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "twitter", links.twitter));
                operations.add(insert);
            }

            if (!StringUtils.isEmpty(links.linkedin))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "linkedin", links.linkedin));
                operations.add(insert);
            }

            if (!StringUtils.isEmpty(links.website))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "website", links.website));
                operations.add(insert);
            }

            if (!StringUtils.isEmpty(links.blog))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "blog", links.blog));
                operations.add(insert);
            }

            if (!StringUtils.isEmpty(links.email))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "email", links.email));
                operations.add(insert);
            }

            if (!StringUtils.isEmpty(links.rss))
            {
                DbOperation insert = newInsertOperation("web_links");
                insert.setColumnValues(getColumnValues(id, typeId, "rss", links.rss));
                operations.add(insert);
            }
        }

        return operations;
    }

    /**
     * Builds one web_links row whose owner columns match the delete's selection, so a later parse
     * for the same id and typeId removes it.
     */
    public ColumnValues getColumnValues(long id, int typeId, String network, String link)
    {
        ColumnValues values = newColumnValues();

        values.put("z_id", id);
        values.put("z_type_id", typeId);
        values.put("network", network);
        values.put("link", link);

        return values;
    }

}
