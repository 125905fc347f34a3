package cn.jpush.android.a;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.x;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects serving and neighboring cell information from the telephony service.
 */
public final class b_2 {
   private static final String[] z;
   int a;
   private int b;
   private int c;
   private boolean d;
   private boolean e;
   private int f;
   private double g;
   private double i;
   private int j;
   private int k;
   private int l;
   private int m;
   boolean o;
   private String p;
   private ArrayList<a_2> q = new ArrayList<>();
   private PhoneStateListener h;
   private TelephonyManager n;

   // Decodes the XOR-obfuscated string table.
   static {
      String[] strings = new String[14];
      int index = 0;
      String encoded = "";
      int state = -1;
      decode: while (true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int checkBound;
         if (length <= 1) {
            checkBound = 0;
         } else {
            checkBound = 1;
         }
         while (true) {
            if (checkBound == 0) {
               int keyIndex = pos;
               char[] buffer = chars;
               while (true) {
                  char ch = buffer[pos];
                  int key;
                  switch (keyIndex % 5) {
                     case 0:
                        key = 85;
                        break;
                     case 1:
                        key = 44;
                        break;
                     case 2:
                        key = 63;
                        break;
                     case 3:
                        key = 49;
                        break;
                     default:
                        key = 33;
                        break;
                  }
                  buffer[pos] = (char) (key ^ ch);
                  pos = keyIndex + 1;
                  if (length != 0) {
                     break;
                  }
                  buffer = chars;
                  keyIndex = pos;
                  pos = length;
               }
               checkBound = 1;
               continue;
            }
            if (length <= pos) {
               String decoded = new String(chars).intern();
               switch (state) {
                  case 0:
                     strings[index] = decoded;
                     index = 2;
                     encoded = "";
                     state = 1;
                     continue decode;
                  case 1:
                     strings[index] = decoded;
                     index = 3;
                     encoded = "";
                     state = 2;
                     continue decode;
                  case 2:
                     strings[index] = decoded;
                     index = 4;
                     encoded = "";
                     state = 3;
                     continue decode;
                  case 3:
                     strings[index] = decoded;
                     index = 5;
                     encoded = "";
                     state = 4;
                     continue decode;
                  case 4:
                     strings[index] = decoded;
                     index = 6;
                     encoded = "";
                     state = 5;
                     continue decode;
                  case 5:
                     strings[index] = decoded;
                     index = 7;
                     encoded = "";
                     state = 6;
                     continue decode;
                  case 6:
                     strings[index] = decoded;
                     index = 8;
                     encoded = "";
                     state = 7;
                     continue decode;
                  case 7:
                     strings[index] = decoded;
                     index = 9;
                     encoded = "";
                     state = 8;
                     continue decode;
                  case 8:
                     strings[index] = decoded;
                     index = 10;
                     encoded = "";
                     state = 9;
                     continue decode;
                  case 9:
                     strings[index] = decoded;
                     index = 11;
                     encoded = "";
                     state = 10;
                     continue decode;
                  case 10:
                     strings[index] = decoded;
                     index = 12;
                     encoded = "";
                     state = 11;
                     continue decode;
                  case 11:
                     strings[index] = decoded;
                     index = 13;
                     encoded = "";
                     state = 12;
                     continue decode;
                  case 12:
                     strings[index] = decoded;
                     z = strings;
                     break decode;
                  default:
                     strings[index] = decoded;
                     index = 1;
                     encoded = "";
                     state = 0;
                     continue decode;
               }
            }
            checkBound = 0;
         }
      }
   }

   public b_2(Context context) {
      if (cn.jpush.android.util.a_2.c(context, z[0])) {
         h = new c_2(this);
         n = (TelephonyManager) context.getSystemService(z[1]);
         n.listen(h, 18);
      }
   }

   static boolean access$1100(b_2 owner, boolean value) {
      owner.o = false;
      return false;
   }

   private String h() {
      CellLocation cellLocation = n.getCellLocation();
      try {
         String networkOperator = n.getNetworkOperator();
         int length = networkOperator.length();
         if (length == 5) {
            j = Integer.parseInt(networkOperator.substring(0, 3));
            k = Integer.parseInt(networkOperator.substring(3, length));
         }
         if (n.getPhoneType() == 2) {
            o = true;
            if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
               CdmaCellLocation location = (CdmaCellLocation) cellLocation;
               g = location.getBaseStationLatitude() / 14400.0;
               i = location.getBaseStationLongitude() / 14400.0;
               m = location.getSystemId();
               b = location.getBaseStationId();
               l = location.getNetworkId();
               String systemIdText = "" + m;
               x.d();
               String stationIdText = "" + b;
               x.d();
               String networkIdText = "" + l;
               x.d();
               a_2 cellInfo = new a_2();
               cellInfo.a(b);
               cellInfo.d(l);
               cellInfo.c(m);
               cellInfo.b(Integer.parseInt(networkOperator.substring(0, 3)));
               cellInfo.a(z[9]);
               q.add(cellInfo);
               String cellInfoText = "" + cellInfo.a();
               x.c();
               p = cellInfo.toString();
               return p;
            }
         }
      } catch (Exception e) {
      }
      return null;
   }

   private int i() {
      if (!o) {
         j();
      }
      return c;
   }

   private void j() {
      this.e = false;
      d = false;
      this.c = 0;
      f = 0;
      j = 0;
      k = 0;
      CellLocation cellLocation = n == null ? null : n.getCellLocation();
      if (cellLocation != null) {
         if (n.getPhoneType() == 1 && cellLocation instanceof GsmCellLocation) {
            this.e = true;
            GsmCellLocation location = (GsmCellLocation) cellLocation;
            int cid = location.getCid();
            if (cid > 0 && cid != 65535) {
               this.c = cid;
               f = location.getLac();
            }
         }
         try {
            String networkOperator = n.getNetworkOperator();
            int length = networkOperator.length();
            if (length == 5) {
               j = Integer.parseInt(networkOperator.substring(0, 3));
               k = Integer.parseInt(networkOperator.substring(3, length));
            }
            if (n.getPhoneType() == 2) {
               if (cellLocation instanceof CdmaCellLocation) {
                  if (cellLocation != null) {
                     CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                     g = location.getBaseStationLatitude() / 14400.0;
                     i = location.getBaseStationLongitude() / 14400.0;
                     m = location.getSystemId();
                     b = location.getBaseStationId();
                     l = location.getNetworkId();
                     String systemIdText = "" + m;
                     x.d();
                     String stationIdText = "" + b;
                     x.d();
                     String networkIdText = "" + l;
                     x.d();
                     a_2 cellInfo = new a_2();
                     cellInfo.a(b);
                     cellInfo.d(l);
                     cellInfo.c(m);
                     if (networkOperator != null && networkOperator.length() >= 3) {
                        cellInfo.b(Integer.parseInt(networkOperator.substring(0, 3)));
                     }
                     cellInfo.a(z[9]);
                     q.add(cellInfo);
                     String cellInfoText = "" + cellInfo.a();
                     x.c();
                     p = cellInfo.toString();
                     d = true;
                  }
               } else {
                  // Read the values reflectively from a non-CDMA location class
                  Class locationClass = cellLocation.getClass();
                  Class[] noParams = new Class[0];
                  Method getterAt11 = locationClass.getMethod(z[11], noParams);
                  Method getterAt13 = locationClass.getMethod(z[13], noParams);
                  Method getterAt12 = locationClass.getMethod(z[12], noParams);
                  Object[] noArgs = new Object[0];
                  b = (Integer) getterAt11.invoke(cellLocation, noArgs);
                  m = (Integer) getterAt13.invoke(cellLocation, noArgs);
                  l = (Integer) getterAt12.invoke(cellLocation, noArgs);
                  Method getterAt8 = locationClass.getMethod(z[8], noParams);
                  Method getterAt10 = locationClass.getMethod(z[10], noParams);
                  g = ((Integer) getterAt8.invoke(cellLocation, noArgs)).intValue();
                  i = ((Integer) getterAt10.invoke(cellLocation, noArgs)).intValue();
                  d = true;
               }
            }
         } catch (Exception e) {
            x.j();
         }
      }
   }

   public final int a() {
      if (!o) {
         j();
      }
      return b;
   }

   public final JSONArray b() {
      if (n == null) {
         return null;
      }
      CellLocation cellLocation = n.getCellLocation();
      try {
         String networkOperator = n.getNetworkOperator();
         int length = networkOperator.length();
         if (length == 5) {
            j = Integer.parseInt(networkOperator.substring(0, 3));
            k = Integer.parseInt(networkOperator.substring(3, length));
         }
         if (n.getPhoneType() == 2) {
            o = true;
            if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
               CdmaCellLocation location = (CdmaCellLocation) cellLocation;
               g = location.getBaseStationLatitude() / 14400.0;
               i = location.getBaseStationLongitude() / 14400.0;
               m = location.getSystemId();
               b = location.getBaseStationId();
               l = location.getNetworkId();
               String systemIdText = "" + m;
               x.d();
               String stationIdText = "" + b;
               x.d();
               String networkIdText = "" + l;
               x.d();
               a_2 cellInfo = new a_2();
               cellInfo.a(b);
               cellInfo.d(l);
               cellInfo.c(m);
               cellInfo.b(Integer.parseInt(networkOperator.substring(0, 3)));
               cellInfo.a(z[9]);
               q.add(cellInfo);
               return cellInfo.b();
            }
         }
      } catch (Exception e) {
      }
      return null;
   }

   public final JSONArray c() {
      JSONArray cells = new JSONArray();
      int[] cellPairs = d();
      if (!o) {
         j();
      }
      double lac = f;
      if (!o) {
         j();
      }
      int mcc = this.j;
      if (!o) {
         j();
      }
      int mnc = this.k;
      if (cellPairs == null || cellPairs.length < 2) {
         cellPairs = new int[]{c, -60};
      }
      for (int pairIndex = 0; pairIndex < cellPairs.length && pairIndex <= 4; pairIndex += 2) {
         int rssi = cellPairs[pairIndex + 1];
         int signal = rssi >= 0 && rssi <= 31 ? rssi * 2 - 113 : 0;
         try {
            JSONObject cell = new JSONObject();
            cell.put(z[4], cellPairs[pairIndex]);
            cell.put(z[7], lac);
            cell.put(z[3], mcc);
            cell.put(z[6], mnc);
            cell.put(z[2], signal);
            cell.put(z[5], 0);
            cells.put(cell);
         } catch (Exception e) {
            e.getMessage();
            x.f();
         }
      }
      if (e()) {
         try {
            JSONObject cell = new JSONObject(h());
            cells = new JSONArray().put(cell);
         } catch (JSONException | NullPointerException e) {
         }
      }
      return cells;
   }

   public final int[] d() {
      int[] result;
      if (i() == 0) {
         result = new int[0];
      } else {
         List<NeighboringCellInfo> neighboringCellInfo = n.getNeighboringCellInfo();
         if (neighboringCellInfo != null && neighboringCellInfo.size() != 0) {
            int[] buffer = new int[neighboringCellInfo.size() * 2 + 2];
            buffer[0] = i();
            buffer[1] = a;
            int count = 2;
            for (NeighboringCellInfo info : neighboringCellInfo) {
               int cid = info.getCid();
               if (cid > 0 && cid != 65535) {
                  int rssiIndex = count + 1;
                  buffer[count] = cid;
                  count = rssiIndex + 1;
                  buffer[rssiIndex] = info.getRssi();
               }
            }
            result = new int[count];
            System.arraycopy(buffer, 0, result, 0, count);
         } else {
            result = new int[]{i()};
         }
      }
      return result;
   }

   public final boolean e() {
      if (!o) {
         j();
      }
      return d;
   }

   public final boolean f() {
      if (!o) {
         j();
      }
      return e;
   }

   public final float g() {
      if (!e() && f()) {
         d();
      }
      return 1.0653532E09F;
   }
}
