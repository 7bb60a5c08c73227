package com.dalveno.generic.ui.doctor;

import model.Contact;

/**
 * Picking a doctor from the doctor list (its mode 1).
 */
public interface DoctorSelector {

    interface SelectionListener {
        /**
         * Called with the contact picked from the list opened in mode 1.
         */
        void onDoctorSelected(Contact contact);
    }
}
