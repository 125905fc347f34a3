/*
 * Reads the serving cell, neighbouring cells and signal strength from TelephonyManager into cached
 * fields that the getters a to g expose. Most getters first refresh through readCellLocation
 * unless cdmaRead is true. Only readCdmaCell and b set that flag, and only on CDMA phones, after
 * which cached values are reused until clearCdmaRead resets it. c turns d's cell id and rssi pairs
 * plus area and operator codes into a JSONArray, or into a single CDMA object when e reports a
 * CDMA cell.
 */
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
   /**
    * Fourteen strings filled by the static initializer. z[0] goes to the util a_2.c check and z[1]
    * names the system service. z[2] to z[7] are JSON keys in c, and z[9] is passed to a_2.a. The
    * rest are getter names looked up by reflection.
    */
   private static final String[] z;
   int signalStrength;
   private int baseStationId;
   private int cellId;
   private boolean hasCdmaCell;
   private boolean hasGsmCell;
   private int areaCode;
   private double latitude;
   private double longitude;
   private int countryCode;
   private int networkCode;
   private int networkId;
   private int systemId;
   /**
    * While true, getters skip readCellLocation and return cached fields; only clearCdmaRead clears
    * it.
    */
   boolean cdmaRead;
   private String cellText;
   /**
    * Each successful CDMA read appends one a_2 object, and nothing in this class removes entries.
    */
   private ArrayList<a_2> cells = new ArrayList<>();
   private PhoneStateListener listener;
   private TelephonyManager telephony;

   // Decodes the XOR-obfuscated string table.
   static {
      String[] strings = new String[14];
      int index = 0;
      String encoded = "";
      int state = -1;
      // Each pass copies encoded into a char array, XORs the character at position i with one of
      // five keys picked by i % 5, interns the result and stores it in strings[index]. The start
      // state -1 fills slot 0, states 0 to 11 fill slots 1 to 12, and state 12 fills slot 13 and
      // publishes the array as z.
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

   /**
    * Only when cn.jpush.android.util.a_2.c returns true for the context and z[0] is a listener
    * registered, for cell location and signal strength only. Otherwise telephony stays null, b
    * returns null and readCellLocation leaves its fields at zero.
    */
   public b_2(Context context) {
      if (cn.jpush.android.util.a_2.c(context, z[0])) {
         listener = new c_2(this);
         telephony = (TelephonyManager) context.getSystemService(z[1]);
         telephony.listen(listener, PhoneStateListener.LISTEN_CELL_LOCATION
               | PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
      }
   }

   /**
    * Clears cdmaRead and returns false, so the next getter call goes back through
    * readCellLocation.
    */
   static boolean clearCdmaRead(b_2 owner, boolean value) {
      owner.cdmaRead = false;
      return false;
   }

   /**
    * On a CDMA phone whose location is a CdmaCellLocation, stores the base station data, appends
    * an a_2 object to cells and returns its text, which is also kept in cellText. Any other phone
    * type or location, and any exception, give null. cdmaRead is set as soon as the phone type is
    * CDMA, even if no CDMA location follows.
    */
   private String readCdmaCell() {
      CellLocation cellLocation = telephony.getCellLocation();
      try {
         String networkOperator = telephony.getNetworkOperator();
         int length = networkOperator.length();
         // The operator code is split only when it has exactly five characters: the first three go
         // to countryCode and the last two to networkCode, so 12345 gives 123 and 45.
         if (length == 5) {
            countryCode = Integer.parseInt(networkOperator.substring(0, 3));
            networkCode = Integer.parseInt(networkOperator.substring(3, length));
         }
         if (telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            cdmaRead = true;
            if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
               CdmaCellLocation location = (CdmaCellLocation) cellLocation;
               // CdmaCellLocation reports coordinates in quarter seconds, and 4 × 3600 = 14400 of
               // them make a degree, so a raw 1440000 becomes 100.0.
               latitude = location.getBaseStationLatitude() / 14400.0;
               longitude = location.getBaseStationLongitude() / 14400.0;
               systemId = location.getSystemId();
               baseStationId = location.getBaseStationId();
               networkId = location.getNetworkId();
               x.d();
               x.d();
               x.d();
               a_2 cellInfo = new a_2();
               cellInfo.a(baseStationId);
               cellInfo.d(networkId);
               cellInfo.c(systemId);
               // There is no length check here: an operator shorter than three characters throws,
               // the catch swallows it and null is returned.
               cellInfo.b(Integer.parseInt(networkOperator.substring(0, 3)));
               cellInfo.a(z[9]);
               cells.add(cellInfo);
               x.c();
               cellText = cellInfo.toString();
               return cellText;
            }
         }
      } catch (Exception e) {
      }
      return null;
   }

   /**
    * Returns the GSM cell id after the usual refresh; 0 means no GSM location or an id rejected as
    * unknown.
    */
   private int servingCellId() {
      if (!cdmaRead) {
         readCellLocation();
      }
      return cellId;
   }

   /**
    * Never sets cdmaRead, so every getter call repeats it while the flag is false. It zeroes the
    * GSM flag, cell id, area and operator codes. Latitude, longitude and the CDMA ids are not
    * reset, so they keep earlier values when no CDMA cell is seen.
    */
   private void readCellLocation() {
      this.hasGsmCell = false;
      hasCdmaCell = false;
      this.cellId = 0;
      areaCode = 0;
      countryCode = 0;
      networkCode = 0;
      CellLocation cellLocation = telephony == null ? null : telephony.getCellLocation();
      if (cellLocation != null) {
         if (telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM && cellLocation instanceof GsmCellLocation) {
            this.hasGsmCell = true;
            GsmCellLocation location = (GsmCellLocation) cellLocation;
            int cid = location.getCid();
            // Ids of 0 or less and 65535 count as unknown and leave cellId and areaCode at 0; d
            // applies the same rule to neighbours.
            if (cid > 0 && cid != 65535) {
               this.cellId = cid;
               areaCode = location.getLac();
            }
         }
         try {
            String networkOperator = telephony.getNetworkOperator();
            int length = networkOperator.length();
            if (length == 5) {
               countryCode = Integer.parseInt(networkOperator.substring(0, 3));
               networkCode = Integer.parseInt(networkOperator.substring(3, length));
            }
            if (telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
               if (cellLocation instanceof CdmaCellLocation) {
                  if (cellLocation != null) {
                     CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                     latitude = location.getBaseStationLatitude() / 14400.0;
                     longitude = location.getBaseStationLongitude() / 14400.0;
                     systemId = location.getSystemId();
                     baseStationId = location.getBaseStationId();
                     networkId = location.getNetworkId();
                     x.d();
                     x.d();
                     x.d();
                     a_2 cellInfo = new a_2();
                     cellInfo.a(baseStationId);
                     cellInfo.d(networkId);
                     cellInfo.c(systemId);
                     // Unlike readCdmaCell and b, this path checks the length first, so a short
                     // operator still yields an a_2 object, just without a country code.
                     if (networkOperator != null && networkOperator.length() >= 3) {
                        cellInfo.b(Integer.parseInt(networkOperator.substring(0, 3)));
                     }
                     cellInfo.a(z[9]);
                     cells.add(cellInfo);
                     x.c();
                     cellText = cellInfo.toString();
                     hasCdmaCell = true;
                  }
               } else {
                  // Read the values reflectively from a non-CDMA location class
                  Class locationClass = cellLocation.getClass();
                  Class[] noParams = new Class[0];
                  // A missing getter or a non-Integer result throws into the catch. Fields
                  // assigned so far stay in place, and hasCdmaCell stays false from the reset
                  // above.
                  Method getterAt11 = locationClass.getMethod(z[11], noParams);
                  Method getterAt13 = locationClass.getMethod(z[13], noParams);
                  Method getterAt12 = locationClass.getMethod(z[12], noParams);
                  Object[] noArgs = new Object[0];
                  baseStationId = (Integer) getterAt11.invoke(cellLocation, noArgs);
                  systemId = (Integer) getterAt13.invoke(cellLocation, noArgs);
                  networkId = (Integer) getterAt12.invoke(cellLocation, noArgs);
                  Method getterAt8 = locationClass.getMethod(z[8], noParams);
                  Method getterAt10 = locationClass.getMethod(z[10], noParams);
                  // These coordinates stay raw integers, without the division by 14400 applied to
                  // CdmaCellLocation values.
                  latitude = ((Integer) getterAt8.invoke(cellLocation, noArgs)).intValue();
                  longitude = ((Integer) getterAt10.invoke(cellLocation, noArgs)).intValue();
                  hasCdmaCell = true;
               }
            }
         } catch (Exception e) {
            x.j();
         }
      }
   }

   /**
    * Returns the CDMA base station id after the usual refresh; it stays 0 until a CDMA read sets
    * it.
    */
   public final int a() {
      if (!cdmaRead) {
         readCellLocation();
      }
      return baseStationId;
   }

   /**
    * Repeats readCdmaCell's read but returns the JSONArray from the new a_2 object's b() and
    * leaves cellText alone. It gives null without telephony, on non-CDMA phones, for other
    * location types or on any exception.
    */
   public final JSONArray b() {
      if (telephony == null) {
         return null;
      }
      CellLocation cellLocation = telephony.getCellLocation();
      try {
         String networkOperator = telephony.getNetworkOperator();
         int length = networkOperator.length();
         if (length == 5) {
            countryCode = Integer.parseInt(networkOperator.substring(0, 3));
            networkCode = Integer.parseInt(networkOperator.substring(3, length));
         }
         if (telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            cdmaRead = true;
            if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
               CdmaCellLocation location = (CdmaCellLocation) cellLocation;
               latitude = location.getBaseStationLatitude() / 14400.0;
               longitude = location.getBaseStationLongitude() / 14400.0;
               systemId = location.getSystemId();
               baseStationId = location.getBaseStationId();
               networkId = location.getNetworkId();
               x.d();
               x.d();
               x.d();
               a_2 cellInfo = new a_2();
               cellInfo.a(baseStationId);
               cellInfo.d(networkId);
               cellInfo.c(systemId);
               cellInfo.b(Integer.parseInt(networkOperator.substring(0, 3)));
               cellInfo.a(z[9]);
               cells.add(cellInfo);
               return cellInfo.b();
            }
         }
      } catch (Exception e) {
      }
      return null;
   }

   /**
    * Calls d first; each of the three cdmaRead checks may run a fresh readCellLocation, so area,
    * country and network codes can come from separate reads.
    */
   public final JSONArray c() {
      JSONArray cells = new JSONArray();
      int[] cellPairs = d();
      if (!cdmaRead) {
         readCellLocation();
      }
      double lac = areaCode;
      if (!cdmaRead) {
         readCellLocation();
      }
      int mcc = this.countryCode;
      if (!cdmaRead) {
         readCellLocation();
      }
      int mnc = this.networkCode;
      // d yields fewer than two values when there is no valid serving cell or no neighbours, and
      // then a single pair of cellId and -60 is used.
      if (cellPairs == null || cellPairs.length < 2) {
         cellPairs = new int[]{cellId, -60};
      }
      // Only pairs starting at indexes 0, 2 and 4 are read, so at most three cells are output; d's
      // arrays of two or more values always have even length.
      for (int pairIndex = 0; pairIndex < cellPairs.length && pairIndex <= 4; pairIndex += 2) {
         int rssi = cellPairs[pairIndex + 1];
         // An rssi in 0..31 becomes 2 × rssi − 113, so 20 gives −73. Values outside that range,
         // including the −60 default, become 0.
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
      // When a CDMA cell was found, the list is replaced by one object parsed from readCdmaCell's
      // text. A null or non-object text throws, and the list built above is kept. That call also
      // sets cdmaRead on CDMA phones, which stops later refreshes.
      if (e()) {
         try {
            JSONObject cell = new JSONObject(readCdmaCell());
            cells = new JSONArray().put(cell);
         } catch (JSONException | NullPointerException e) {
         }
      }
      return cells;
   }

   /**
    * Returns a flat array: empty with no valid serving cell, or just the serving id when there are
    * no neighbours. Otherwise it holds the serving id and signalStrength, then a cid and rssi pair
    * per neighbour with a valid id. Two neighbours, one valid, give a buffer of 6 trimmed to 4.
    */
   public final int[] d() {
      int[] result;
      if (servingCellId() == 0) {
         result = new int[0];
      } else {
         List<NeighboringCellInfo> neighboringCellInfo = telephony.getNeighboringCellInfo();
         if (neighboringCellInfo != null && neighboringCellInfo.size() != 0) {
            int[] buffer = new int[neighboringCellInfo.size() * 2 + 2];
            buffer[0] = servingCellId();
            buffer[1] = signalStrength;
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
            // This one-element result carries no rssi, so c falls back to its default pair.
            result = new int[]{servingCellId()};
         }
      }
      return result;
   }

   /**
    * True when the last refresh found a CDMA location, either directly or through the reflected
    * getters.
    */
   public final boolean e() {
      if (!cdmaRead) {
         readCellLocation();
      }
      return hasCdmaCell;
   }

   /**
    * True when the last refresh saw a GSM phone with a GsmCellLocation, even if its cell id was
    * rejected.
    */
   public final boolean f() {
      if (!cdmaRead) {
         readCellLocation();
      }
      return hasGsmCell;
   }

   /**
    * Runs d only for a GSM reading without a CDMA cell, and returns the same constant whatever was
    * read.
    */
   public final float g() {
      if (!e() && f()) {
         d();
      }
      return 1.0653532E09F;
   }
}
