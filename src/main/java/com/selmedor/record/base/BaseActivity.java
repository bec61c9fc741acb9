package com.selmedor.record.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the activities that use a generated binding: the binding class is the type argument
 * (e.g. {@code BaseActivity<ActivityImportAudioBinding>}) and is inflated through its static
 * {@code inflate(LayoutInflater)}; its root becomes the content view, then initView() runs.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB viewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = inflateBinding(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // initView runs after setContentView, so the views are already attached when it runs.
        initView();
    }

    /** Sets up the views; viewBinding is ready. */
    protected abstract void initView();

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        // Walks up from the runtime class to the one declared as extending BaseActivity<X>, so
        // deeper subclasses also work. For example, with A extends B extends
        // BaseActivity<ABinding>, the walk stops at B. A raw subclass runs the loop past Object
        // and throws a NullPointerException.
        Class<?> cls = getClass();
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) cls.getGenericSuperclass()).getRawType() != BaseActivity.class) {
            cls = cls.getSuperclass();
        }
        // The type argument must be a concrete class. A type variable here fails the cast to
        // Class.
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // inflate is static, so the receiver passed is null.
            return (VB) ((Class<?>) type).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + type, e);
        }
    }
}
