package cn.jpush.android.a;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

/**
 * The listener b_2 registers: keeps the signal in b_2's signalStrength and has b_2 read the cell
 * again after a cell change.
 */
final class c_2 extends PhoneStateListener {
   private final b_2 owner;

   c_2(b_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onSignalStrengthChanged(int asu) {
      owner.signalStrength = asu;
   }

   @Override
   public final void onCellLocationChanged(CellLocation location) {
      b_2.clearCdmaRead(owner, false);
   }
}
