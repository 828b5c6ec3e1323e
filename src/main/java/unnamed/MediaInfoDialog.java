/*
 * Shows a dialog with a media file's name, size, date and path, closed by its OK button. The
 * caller assigns the four public strings. createView inflates the layout, keeps its four text
 * views and wires the OK button to onClick. initViews then copies the strings into those views, so
 * it depends on createView having run first.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MediaInfoDialog extends BaseDialog implements View.OnClickListener {
    public String filePath;
    public String fileName;
    public String fileSize;
    public String fileDate;
    public TextView nameView;
    public TextView sizeView;
    public TextView dateView;
    public TextView pathView;

    public MediaInfoDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // If createView has not run or failed, the views are null and the exception from setText
        // is caught and printed, leaving the text unset.
        try {
            nameView.setText(fileName);
            sizeView.setText(fileSize);
            dateView.setText(fileDate);
            pathView.setText(filePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View createView() {
        try {
            View view = View.inflate(mContext, R.layout.dialog_media_info, null);
            nameView = view.findViewById(R.id.tv_file_name);
            sizeView = view.findViewById(R.id.tv_file_size);
            dateView = view.findViewById(R.id.tv_file_date_taken);
            pathView = view.findViewById(R.id.tv_file_path);

            view.findViewById(R.id.tv_ok).setOnClickListener(this);
            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when inflation or a lookup throws, so callers must handle a null view.
        return null;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onClick(View view) {
        // Only the OK button is registered with this listener, and any other id is ignored.
        if (view.getId() == R.id.tv_ok) {
            dismissDialog();
        }
    }
}
