/*
 * Creates and shows progress dialogs that cannot be cancelled, plus a one-button alert. The shown
 * dialog is returned so the caller can close it later with dismiss, which accepts null. A creation
 * failure prints a stack trace and yields null.
 */
package com.zenranex.sdk.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtils {

	public static ProgressDialog show(Context context,String tilte,String message ){
		ProgressDialog dialog = null;
		try{
			dialog = new ProgressDialog(context);
			dialog.setTitle(tilte);
			dialog.setMessage(message);
			dialog.setCancelable(false);
			dialog.show();
		}catch(Exception e){
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}


	public  static ProgressDialog show(Context mContext,ProgressDialog pdlg,int tilte,int message){
	    try {
	    	// The dialog passed in is replaced rather than reused, so keep the return value.
	    	pdlg = new ProgressDialog(mContext);
		    pdlg.setTitle(tilte);
		    pdlg.setMessage(mContext.getString(message));
		    pdlg.setCancelable(false);
			pdlg.show();
		} catch (Exception e) {
			e.printStackTrace();
			pdlg = null;
		}
	    return pdlg;
	 }


	 public static void dismiss(ProgressDialog pdlg){
		    if(pdlg!=null){
		    	pdlg.dismiss();
		    }
	 }


	 /**
	  * 带确认按钮的提示dialog
	  * @param clickListener
	  * @return void
	  */
	 public static void alertDialog(Context ctx , String title ,String message ,DialogInterface.OnClickListener clickListener){
		 AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		 dialog.setCancelable(false);
		 dialog.setTitle(title);
		 dialog.setMessage(message);
         // The button label is the string resource named lj_confirm, found by name through
         // ResourceUtils.
         dialog.setNegativeButton(ResourceUtils.getResID(ctx, "lj_confirm", "string"), clickListener);
         dialog.create();
         dialog.show();
	 }
}
