/*
 * Holds one cell-tower reading, set one field at a time through the single-letter setters, and
 * turns it into a JSON object with keys cid, lac, mcc, mnc and radio, or into a JSON array holding
 * just that object.
 */
package cn.jpush.android.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cell record that b_2 fills: cell id, area code, network code, country code and radio type.
 */
public final class a_2 {
   private int cid;
   private int mcc;
   private int mnc;
   private int lac;
   /**
    * Starts as an empty string so the radio key still appears when it is never set; org.json
    * leaves out a key whose value is null.
    */
   private String radio = "";

   public final void a(int cellId) {
      cid = cellId;
   }

   public final void b(int countryCode) {
      mcc = countryCode;
   }

   public final void c(int networkCode) {
      mnc = networkCode;
   }

   public final void d(int areaCode) {
      lac = areaCode;
   }

   public final void a(String radioType) {
      radio = radioType;
   }

   public final JSONObject a() {
      JSONObject cell = new JSONObject();
      try {
         cell.put("cid", cid);
         cell.put("lac", lac);
         cell.put("mcc", mcc);
         cell.put("mnc", mnc);
         cell.put("radio", radio);
      } catch (JSONException e) {
      }
      return cell;
   }

   public final JSONArray b() {
      return new JSONArray().put(a());
   }

   @Override
   public final String toString() {
      return a().toString();
   }
}
