/*
 * Runs the cursor query and, in the same background pass, groups consecutive rows with the same
 * sponsorship name into sections, each holding its starting row position; getSections exposes them
 * after a load.
 */
package com.galvotor.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import com.galvotor.astickyheader.SimpleSectionedGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class SponsorCursorLoader extends CursorLoader {
  private List<SimpleSectionedGridAdapter.Section> mSections;

  public SponsorCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    super(context, uri, projection, selection, selectionArgs, sortOrder);
  }

  @Override
  public Cursor loadInBackground() {
    // Rebuilt on every load so getSections matches the newest cursor; it stays null until the
    // first load runs.
    mSections = new ArrayList<SimpleSectionedGridAdapter.Section>();
    Cursor cursor = super.loadInBackground();
    if(cursor != null) {
      cursor.moveToFirst();
      int pos = 0;
      String lastSection = "";
      // start a new section whenever the sponsorship name changes
      while(!cursor.isAfterLast()) {
        String section = cursor.getString(cursor.getColumnIndex("sponsorship_name"));
        if(!section.equals(lastSection)) {
          // Rows named A, A, B give sections (0, A) and (2, B).
          mSections.add(new SimpleSectionedGridAdapter.Section(pos, section));
          lastSection = section;
        }
        ++pos;
        cursor.moveToNext();
      }
      // Rewinds so the consumer reads from the first row again.
      cursor.moveToFirst();
    }
    return cursor;
  }

  public List<SimpleSectionedGridAdapter.Section> getSections() {
    return mSections;
  }



}
