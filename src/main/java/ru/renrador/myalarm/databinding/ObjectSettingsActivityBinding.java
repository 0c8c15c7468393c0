/*
 * Declares typed references to the two views of the object_settings_activity layout: a
 * ConstraintLayout and a FragmentContainerView for navigation. It has no variables. The inflate
 * and bind factories return an instance through ViewDataBinding, either by inflating the layout or
 * by wrapping a view already inflated from it.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ObjectSettingsActivityBinding extends ViewDataBinding{
	@NonNull
	public final ConstraintLayout clObjectSettings;
	@NonNull
	public final FragmentContainerView navHostFragment;
	
	/**
	 * Stores the two views unchanged; a subclass passes them by position in this order.
	 */
	public ObjectSettingsActivityBinding(Object _bindingComponent,View _root,int _localFieldCount,ConstraintLayout clObjectSettings,FragmentContainerView navHostFragment){
		super(_bindingComponent,_root,_localFieldCount);
		this.clObjectSettings=clObjectSettings;
		this.navHostFragment=navHostFragment;
	}
	
	/**
	 * Delegates with the default component, which is null unless the app installs one;
	 * attachToRoot true adds the inflated view to root.
	 */
	@NonNull
	public static ObjectSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){
		return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static ObjectSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){
		// Inflates object_settings_activity and casts the result to this type; the cast fails if
		// the layout maps to another binding class.
		return (ObjectSettingsActivityBinding)ViewDataBinding.inflateInternal(inflater,ru.renrador.myalarm.R.layout.object_settings_activity,root,attachToRoot,component);
	}
	@NonNull
	public static ObjectSettingsActivityBinding inflate(@NonNull LayoutInflater inflater){
		return inflate(inflater,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static ObjectSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){
		return (ObjectSettingsActivityBinding)ViewDataBinding.inflateInternal(inflater,ru.renrador.myalarm.R.layout.object_settings_activity,null,false,component);
	}
	/**
	 * Wraps a view already inflated from object_settings_activity without inflating it again.
	 */
	public static ObjectSettingsActivityBinding bind(@NonNull View view){
		return bind(view,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static ObjectSettingsActivityBinding bind(@NonNull View view,@Nullable Object component){
		return (ObjectSettingsActivityBinding)ViewDataBinding.bind(component,view,ru.renrador.myalarm.R.layout.object_settings_activity);
	}
}
