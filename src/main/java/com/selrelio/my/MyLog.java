/*
 * Writes debug output to the error stream, tagged with the calling file, line and method, while
 * isOpenLog is true.
 */
package com.selrelio.my;

/** LOG信息显示
 *
 */
public abstract class MyLog {

	public static boolean isOpenLog = true;
	
	/** 显示LOG 带文件名和行号
	 */
	public static void Log(String msg){
		if(isOpenLog){
			// Frame 0 is Log itself, so index 1 is the method that called Log.
			StackTraceElement ste = new Exception().getStackTrace()[1];
			StringBuffer sb = new StringBuffer();      
			sb.append("[" + ste.getFileName() + " | ");     
			sb.append(ste.getLineNumber() + " | ");     
			sb.append(ste.getMethodName() + "]");
			System.err.println(sb.toString()+ "::"+ msg);			
		}
	}
	
	public static void Log2(String msg){
		if(isOpenLog){
			// Index 2 skips both Log2 and its direct caller, tagging the caller's caller instead.
			StackTraceElement ste = new Exception().getStackTrace()[2];
			StringBuffer sb = new StringBuffer();      
			sb.append("[" + ste.getFileName() + " | ");     
			sb.append(ste.getLineNumber() + " | ");     
			sb.append(ste.getMethodName() + "]");
			System.err.println(sb.toString()+ "::"+ msg);			
		}
	}
	public static void Log_StackTrace(String msg){
		if(isOpenLog){
			System.out.println();		
			// Prints the full stack to the error stream, headed by msg, after a blank line.
			new Exception(msg).printStackTrace();			
		}
	}
	
	
}
