/*
 * Receives the device identifier callback and saves the OAID to preferences under
 * key_statistic_sdk_oaid when StatisticUtils.isValidString accepts it. A null supplier is ignored,
 * and isSupport is not read.
 */
package app.oaid;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import app.statistic.util.StatisticUtils;

public final class OaidListener implements IIdentifierListener {
    public final Context context;

    public OaidListener(Context context) {
        this.context = context;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        if (StatisticUtils.isValidString(oaid)) {
            StatisticUtils.putPref(context, "key_statistic_sdk_oaid", oaid);
        }
    }
}
