package unnamed;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * View binding of dialog_select_level, built by ComplexLevelDialog.createView.
 */
public final class DialogComplexLevelBinding {
    public final LinearLayout root;
    public final RadioButton rbFirstOption;
    public final RadioButton rbSecondOption;
    public final RadioButton rbThirdOption;
    public final TextView tvFirstLevel;
    public final TextView tvPremiumSecondOption;
    public final TextView tvPremiumThirdOption;
    public final TextView tvSecondLevel;
    public final TextView tvThirdLevel;

    public DialogComplexLevelBinding(LinearLayout root, RadioButton rbFirstOption, RadioButton rbSecondOption,
                                     RadioButton rbThirdOption, TextView tvFirstLevel, TextView tvPremiumSecondOption,
                                     TextView tvPremiumThirdOption, TextView tvSecondLevel, TextView tvThirdLevel) {
        this.root = root;
        this.rbFirstOption = rbFirstOption;
        this.rbSecondOption = rbSecondOption;
        this.rbThirdOption = rbThirdOption;
        this.tvFirstLevel = tvFirstLevel;
        this.tvPremiumSecondOption = tvPremiumSecondOption;
        this.tvPremiumThirdOption = tvPremiumThirdOption;
        this.tvSecondLevel = tvSecondLevel;
        this.tvThirdLevel = tvThirdLevel;
    }
}
