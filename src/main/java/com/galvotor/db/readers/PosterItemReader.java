/*
 * Builds the generic item row for a poster, tagged with type id 7, from its id, icon, title,
 * content and update time, plus a search text made from title, content and institution. The
 * inherited parse turns that row into the operations returned.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class PosterItemReader extends ItemReader
{
    public PosterItemReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(PosterDTO poster)
    {
        final ColumnValues values = newColumnValues();
        values.put("z_id", poster.id);
        // 7 is the poster type id
        values.put("z_type_id", 7);
        values.put("icon_uri", poster.icon.uri);
        values.put("updated_on", poster.updatedOn);
        values.put("display_value", poster.title);
        values.put("content", poster.content);
        values.put("sort_value", poster.title);

        // search_value is the title followed by content and institution, each added only when
        // non-empty and separated by a space; for title "A", empty content and institution "B" it
        // is "A B".
        final StringBuilder buf = new StringBuilder();
        buf.append(poster.title);
        if (!StringUtils.isEmpty(poster.content)) {
            buf.append(" ");
            buf.append(poster.content);
        }
        if (!StringUtils.isEmpty(poster.institution)) {
            buf.append(" ");
            buf.append(poster.institution);
        }
        values.put("search_value", buf.toString());
        return parse(values);
    }
}
