package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

import dto.VisitDto;
import model.Contact;

/**
 * Binding of doctor_list_item: a doctor row. The visit and Rx buttons show when visits may be
 * made from the row and the user may make that kind; the chamber section when it has something to
 * offer.
 */
public class DoctorListItemBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView ivDoctorImage;
    public final ImageView ivTopDoctor;
    public final TextView tvName;
    public final TextView tvDegree;
    public final TextView tvCategory;
    public final TextView tvInstitute;
    public final LinearLayout llDetailList;
    public final LayoutChamberBinding layoutChamber;
    public final LinearLayout llChamberList;
    public final Button btnDoctorVisit;
    public final Button btnPrescription;
    /**
     * canCreateVisit gates both buttons, and the two kind flags choose which of them may show.
     */
    private boolean canCreateVisit;
    private boolean canCreateDoctorVisit;
    private boolean canCreatePrescription;
    private VisitDto item;

    public DoctorListItemBinding(View root) {
        super(root);
        // The root view itself must be the CardView; any other root fails this cast.
        cardView = (CardView) root;
        ivDoctorImage = root.findViewById(R.id.iv_doctor_image);
        ivTopDoctor = root.findViewById(R.id.iv_top_doctor);
        tvName = root.findViewById(R.id.tv_name);
        tvDegree = root.findViewById(R.id.tv_degree);
        tvCategory = root.findViewById(R.id.tv_category);
        tvInstitute = root.findViewById(R.id.tv_institute);
        llDetailList = root.findViewById(R.id.ll_detail_list);
        // The included chamber section gets its own binding so its manage button can be reached.
        layoutChamber = new LayoutChamberBinding(root.findViewById(R.id.layout_chamber));
        llChamberList = root.findViewById(R.id.ll_chamber_list);
        btnDoctorVisit = root.findViewById(R.id.btn_doctor_visit);
        btnPrescription = root.findViewById(R.id.btn_prescription);
    }

    public void setDoctor(Contact doctor) {
        tvName.setText(doctor == null ? null : doctor.getName());
    }

    public void setItem(VisitDto item) {
        this.item = item;
    }

    public void setHideCategory(boolean hideCategory) {
        tvCategory.setVisibility(hideCategory ? View.GONE : View.VISIBLE);
    }

    public void setShowChamberSection(boolean show) {
        layoutChamber.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCanManageChamber(boolean canManageChamber) {
        layoutChamber.btnManageChamber.setVisibility(canManageChamber ? View.VISIBLE : View.GONE);
    }

    public void setCanViewChamber(boolean canViewChamber) {
        llChamberList.setVisibility(canViewChamber ? View.VISIBLE : View.GONE);
    }

    /**
     * All three setters recompute both buttons, so the order they are called in does not matter.
     * All flags start false, so the buttons stay hidden until set.
     */
    public void setCanCreateVisit(boolean canCreateVisit) {
        this.canCreateVisit = canCreateVisit;
        updateVisitButtons();
    }

    public void setCanCreateDoctorVisit(boolean canCreateDoctorVisit) {
        this.canCreateDoctorVisit = canCreateDoctorVisit;
        updateVisitButtons();
    }

    public void setCanCreatePrescription(boolean canCreatePrescription) {
        this.canCreatePrescription = canCreatePrescription;
        updateVisitButtons();
    }

    private void updateVisitButtons() {
        // For example, visit true, doctor visit true and prescription false shows the visit button
        // and hides the Rx button.
        btnDoctorVisit.setVisibility(canCreateVisit && canCreateDoctorVisit ? View.VISIBLE : View.GONE);
        btnPrescription.setVisibility(canCreateVisit && canCreatePrescription ? View.VISIBLE : View.GONE);
    }
}
