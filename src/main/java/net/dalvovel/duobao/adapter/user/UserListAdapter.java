/*
 * RecyclerView adapter that renders one row per user from the list given to setUsers, showing a
 * fixed administrator label for system managers and the telephone number for everyone else. Each
 * bound row forwards long presses, together with that row's user, to the optional ItemListener. A
 * null list yields zero rows.
 */
package net.dalvovel.duobao.adapter.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.nb.bean.userAuth.User;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private List<User> users;

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public List<User> getUsers() {
        return users;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tv_user;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tv_user = itemView.findViewById(R.id.tv_user);
        }
    }

    public interface ItemListener{
        void onLongClick(View v, User user);
    }

    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached when getItemCount reported rows, so users is non-null here and position is
        // within its size.
        User user = users.get(position);

        if(DatabaseUtils.isSystemManager(user)){ // 管理员不显示手机号
            holder.tv_user.setText("管理员");
        }else{
            holder.tv_user.setText(user.getTelephone());
        }

        // The listener field is read when the press happens, so a listener set after binding still
        // receives events; the user is captured per bind.
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener != null){
                    listener.onLongClick(v, user);
                }
                // Returning false leaves the long press unconsumed, so the view's other click
                // handling may still run after the listener.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing, so the adapter can be attached before
        // setUsers is called.
        return users == null ? 0 : users.size();
    }

}
