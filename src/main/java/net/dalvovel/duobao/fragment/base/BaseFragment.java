/*
 * Base for the app's fragments. Each one registers itself with the JtdlApplication on create and
 * unregisters on destroy, builds its view through the subclass's initView, and gets an initData
 * call once the activity is created. Both lifecycle calls cast getActivity()'s application, so the
 * fragment must be attached.
 */
package net.dalvovel.duobao.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.adapter.recycler.DisplayAdapter;

public abstract class BaseFragment extends Fragment {
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState);
    protected Context mContext;

    /**
     * Creates a fragment by reflection through its no-argument constructor. Any failure is printed
     * and null is returned, and the result is cast unchecked to T.
     */
    public static <T extends BaseFragment> T getInstance(Class c) {
        try {
            Class<?> clazz = Class.forName(c.getName());
            return (T) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JtdlApplication)getActivity().getApplication()).addFragment(this);
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((JtdlApplication)getActivity().getApplication()).removeFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected void initData() {
    }

    /**
     * No-op hook that subclasses can override to react to a change at a list position.
     */
    public void notifyDataChange(Integer position, DisplayAdapter.PAYLOAD_TYPE type) {

    }
}
