package com.selmedor.record.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.selmedor.record.dialog.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the fragments that use a generated binding: the binding class is the type argument
 * (e.g. {@code BaseFragment<FragmentWordToAudioBinding>}) and is inflated through its static
 * {@code inflate(LayoutInflater, ViewGroup, boolean)}. Once the view exists, initImmersionBar()
 * and then initView() run.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB viewBinding;
    protected LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = inflateBinding(inflater, container);
        // A new dialog is made with each view, using the fragment's current context.
        // requireContext throws if the fragment is not attached.
        loadingDialog = new LoadingDialog(requireContext());
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is set up before initView runs.
        initImmersionBar();
        initView();
    }

    /** Sets up the views; viewBinding and loadingDialog are ready. */
    protected abstract void initView();

    /** Sets up the status bar for this page. */
    public abstract void initImmersionBar();

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Class<?> cls = getClass();
        // This is the same walk as in BaseActivity: it stops at the class declared as extending
        // BaseFragment<X>, and if there is none it throws past Object.
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) cls.getGenericSuperclass()).getRawType() != BaseFragment.class) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // attachToRoot must be false because the fragment manager adds the returned view to
            // the container itself.
            return (VB) ((Class<?>) type).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + type, e);
        }
    }
}
