/*
 * Holds the CREATE TABLE statement for the local question table and the upgrade step that rebuilds
 * that table.
 */
package com.dralera.android.reading;

import android.database.sqlite.SQLiteDatabase;

public class QuestionTable {
   /**
    * Builds table question with single-quoted column names. id is a non-null text primary key,
    * sync defaults to 0, and created_at defaults to the local time of insertion.
    */
   public static final String createTableSql = String.format("CREATE TABLE %s ( %s text  NOT NULL, %s integer ,%s text, %s integer, %s text, %s text,%s text,%s text,%s text,%s text,%s text,%s text,%s text,%s text,%s text,%s text,%s integer NOT NULL DEFAULT 0,%s DATETIME DEFAULT (datetime(\'now\',\'localtime\')),PRIMARY KEY(%s));", new Object[]{"question", "\'id\'", "\'category\'", "\'category_name\'", "\'index\'", "\'exam\'", "\'tags\'", "\'full_exam\'", "\'content\'", "\'expected_score\'", "\'kemu\'", "\'brother_ids\'", "\'relevances\'", "\'imgs\'", "\'children\'", "\'correct_answer\'", "\'history_answer\'", "\'sync\'", "\'created_at\'", "\'id\'"});

   public static final void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Only upgrades from a version below 15 rebuild the table, and rebuilding discards its rows.
      // For example, 14 to 16 rebuilds, while 15 to 16 leaves the table untouched. newVersion is
      // not consulted.
      if(oldVersion < 15) {
         // execSQL runs a single statement only, so drop and create separately
         db.execSQL("DROP TABLE IF EXISTS question");
         db.execSQL(createTableSql);
      }

   }
}
