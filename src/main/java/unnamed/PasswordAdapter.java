/*
 * RecyclerView adapter that shows rows of PasswordModel. setPasswords replaces the list and
 * redraws every row. Each bind colors a label by position and shows bottom spacing only on the
 * last row. It then fetches the record through PasswordRepository and fills the title, account and
 * password text in the asynchronous success callback. Click handlers are attached on every bind
 * with the row's position and the adapter's clickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.main.model.PasswordModel;

import com.pinpatternlock.applock.fingerprintunlock.R;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PasswordAdapter extends RecyclerView.Adapter {
    public List<PasswordModel> passwords;
    public LayoutInflater inflater;
    public ClickListener clickListener;

    public PasswordAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
    }

    public void setPasswords(List<PasswordModel> passwords) {
        // A null list is ignored, so the rows already shown stay.
        if (passwords == null) return;
        this.passwords = passwords;
        notifyDataSetChanged();
    }

    public interface ClickListener {
    }

    @Override
    public int getItemCount() {
        if (passwords == null) return 0;
        return passwords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PasswordViewHolder passwordViewHolder = (PasswordViewHolder) holder;
        // Any exception while binding one row, such as a stale position, is printed and swallowed,
        // so the other rows still bind.
        if (passwords != null) {
            try {
                PasswordModel password = passwords.get(position);
                passwordViewHolder.bind(password, position);
                passwordViewHolder.setClickListeners(clickListener, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters only; RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.eb, parent, false);
        return new PasswordViewHolder(view);
    }

    public class PasswordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, accountView, passwordView;
        public AppCompatImageView showPasswordButton;
        public View labelView, bottomSpaceView, hintLayout;
        public ConstraintLayout foregroundView;
        /**
         * Four label colors, cycled by row position.
         */
        public List<Integer> backgroundColors = new ArrayList<>(Arrays.asList(R.color.fq, R.color.t2, R.color.dl, R.color.a8));
        public boolean selected = false;

        public PasswordViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.view_label);
            titleView = itemView.findViewById(R.id.tv_title_pw);
            accountView = itemView.findViewById(R.id.tv_account_pw);
            passwordView = itemView.findViewById(R.id.tv_password);
            showPasswordButton = itemView.findViewById(R.id.iv_show_pw);
            bottomSpaceView = itemView.findViewById(R.id.view_space_bottom);
            foregroundView = itemView.findViewById(R.id.view_foreground);
            hintLayout = itemView.findViewById(R.id.rl_password_hint);
        }

        /**
         * Empty or null content hides the view entirely instead of leaving a blank line.
         */
        public static void setTextOrHide(PasswordAdapter.PasswordViewHolder holder, TextView txtView, String content) {
            if (TextUtils.isEmpty(content)) {
                txtView.setVisibility(View.GONE);
            } else {
                txtView.setVisibility(View.VISIBLE);
                txtView.setText(content);
            }
        }

        public void bind(PasswordModel password, int position) {
            if (password == null) return;
            // position % 4 picks the color: row 5 gives index 1, the second color.
            int backgroundValue = backgroundColors.get(position % 4);
            labelView.setBackgroundResource(backgroundValue);

            // Compares against the adapter's current list size, so only the final row gets the
            // bottom spacer.
            if (position == passwords.size() - 1) {
                bottomSpaceView.setVisibility(View.VISIBLE);
            } else bottomSpaceView.setVisibility(View.GONE);

            // The text fields change only on success; onError does nothing, so a recycled view
            // keeps whatever it showed before.
            PasswordRepository.getInstance().fetch(new DisposableSingleObserver<PasswordModel>() {
                @Override
                public void onSuccess(PasswordModel object) {
                    String title = object.hint;
                    String account = object.question;
                    String password = object.password;
                    setTextOrHide(PasswordViewHolder.this, titleView, title);
                    setTextOrHide(PasswordViewHolder.this, accountView, account);
                    // The whole hint layout is hidden when the password is empty, not just its
                    // text view.
                    if (TextUtils.isEmpty(password)) {
                        hintLayout.setVisibility(View.GONE);
                    } else {
                        hintLayout.setVisibility(View.VISIBLE);
                        passwordView.setText(password);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            }, password);
        }

        public void setClickListeners(ClickListener clickListener, int position) {
            // Listeners are replaced on each bind, so the captured position always matches the row
            // just bound.
            showPasswordButton.setOnClickListener(new ShowPasswordListener(this));
            List<View> views = new ArrayList<>(Arrays.asList(foregroundView, labelView, titleView, accountView, passwordView));
            // findViewById may have returned null for any of these, so null views are skipped.
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(new ItemClickListener(clickListener, position));
                }
            }
        }
    }
}
