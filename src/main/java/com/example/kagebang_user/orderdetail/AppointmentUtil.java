package com.example.kagebang_user.orderdetail;

import android.view.View;
import android.widget.TextView;

/**
 * Whether the viewing-appointment buttons (cancel, ask for a later viewing) still show, from the
 * order's qr_code_status: 0 nobody has scanned in at the viewing, 1 the buyer has, 2 both have.
 */
public class AppointmentUtil {

    /**
     * Buyer's side: the buttons show until the buyer has scanned in (status 0 only).
     */
    public static void setBuyerAppointmentCarVisibility(int qrCodeStatus, TextView textView) {
        textView.setVisibility(qrCodeStatus == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Seller's side: the buttons show until the seller has scanned in too (status 0 or 1).
     */
    public static void setSellerAppointmentCarVisibility(int qrCodeStatus, TextView textView) {
        textView.setVisibility(qrCodeStatus < 2 ? View.VISIBLE : View.GONE);
    }
}
