/*
 * Decides whether a phone record carries no number at all.
 */
package com.galvotor.db.models;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.gen.BasePhone;

public class Phone extends BasePhone {
    public boolean isBlank() {
        String workNumber = getWorkNumber();
        String cellNumber = getCellNumber();
        String faxNumber = getFaxNumber();

        // True only when the work, cell and fax numbers are all empty.
        return StringUtils.isEmpty(workNumber) && StringUtils.isEmpty(cellNumber) && StringUtils.isEmpty(faxNumber);
    }
}
