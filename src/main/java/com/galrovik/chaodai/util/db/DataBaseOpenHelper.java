/*
 * Creates and versions the SQLite database that holds the db_album table. Each row stores a cid
 * string, a time value and a type string, keyed by an autoincrement id. Android calls onCreate
 * when the file is first created and onUpgrade when the stored version is below DB_VERSION;
 * MySqlHelper in this package builds one through the package-private constructor.
 */
package com.galrovik.chaodai.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {

		public static final String DB_NAME = "bjhp_cd.db";// 数据库名称
		public static final int DB_VERSION = 2;// 数据库版本
		public static final String TABLE_NAME_IMG = "db_album";
		public static final String ID = "id";
		public static final String IMG_ID = "cid";
		public static final String IMG_TIME = "time";
		public static final String IMG_TYPE = "type";
	DataBaseOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase dbDatabase) {
		String create_imgtb_sql = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME_IMG + " ("
				+ ID + " integer primary key autoincrement, "
				+ IMG_ID + " varchar(20), "
				+ IMG_TIME + " date, "
				+ IMG_TYPE + " varchar(20))";
		dbDatabase.execSQL(create_imgtb_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME_IMG;
		db.execSQL(sql);
		String create_imgtb_sql = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME_IMG + " ("
				+ ID + " integer primary key autoincrement, "
				+ IMG_ID + " varchar(20), "
				+ IMG_TIME + " date, "
				+ IMG_TYPE + " varchar(20))";
		db.execSQL(create_imgtb_sql);
	}

}
