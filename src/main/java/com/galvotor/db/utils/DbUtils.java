/*
 * Quotes a string as an SQL literal by wrapping it in single quotes and doubling each embedded
 * single quote.
 */
package com.galvotor.db.utils;

public class DbUtils
{
	public static void appendEscapedSQLString(StringBuilder sb, String sqlString)
	{
		sb.append('\'');
		// A string with no quote is appended whole; otherwise it's becomes 'it''s'.
		if (sqlString.indexOf('\'') != -1)
		{
			int length = sqlString.length();
			for (int i = 0; i < length; i++)
			{
				char c = sqlString.charAt(i);
				if (c == '\'')
				{
					sb.append('\'');
				}
				sb.append(c);
			}
		}
		else
			sb.append(sqlString);
		sb.append('\'');
	}
	
	/**
	 * SQL-escape a string.
	 */
	public static String sqlEscapeString(String value)
	{
		StringBuilder escaper = new StringBuilder();
		appendEscapedSQLString(escaper, value);
		return escaper.toString();
	}
	
}
