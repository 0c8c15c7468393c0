/*
 * Declares typed references to the views of the main_fragment layout and the two variables the
 * layout reads, a MainViewModel and an ObjectViewModel, whose setters a subclass provides. The
 * static inflate and bind methods return an instance, either by inflating main_fragment or by
 * wrapping a view already inflated from it; both go through ViewDataBinding, which picks the
 * concrete class for that layout. The constructor only stores the views it is given, and the two
 * variables stay null until a subclass assigns them.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.renrador.myalarm.ui.main.MainViewModel;
import ru.renrador.myalarm.ui.main.ObjectViewModel;
import ru.renrador.myalarm.ui.main.objects.AlternativeGridLayout;

public abstract class MainFragmentBinding extends ViewDataBinding{
	@NonNull
	public final View alertPadding;
	@Bindable
	protected MainViewModel mMainViewModel;
	@NonNull
	public final View bgShadow;
	/**
	 * Same pattern as mMainViewModel, read through getObjectViewModel.
	 */
	@Bindable
	protected ObjectViewModel mObjectViewModel;
	@NonNull
	public final Button btnCloseSoundNotification;
	@NonNull
	public final Button btnGoToSoundNotification;
	@NonNull
	public final ConstraintLayout clChangeObject;
	@NonNull
	public final ConstraintLayout clInScroll;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final ConstraintLayout containerAlert;
	@NonNull
	public final FrameLayout flUserProfile;
	@NonNull
	public final AlternativeGridLayout gridLayout;
	@NonNull
	public final ImageView ivPhoto;
	@NonNull
	public final ImageView ivSelect;
	@NonNull
	public final LinearLayout llSetup;
	@NonNull
	public final LinearLayout llSoundNotification;
	@NonNull
	public final LinearLayout llStories;
	@NonNull
	public final LinearLayout llTop;
	@NonNull
	public final LinearLayout llUpdateAvailable;
	@NonNull
	public final LinearLayout notificationAndStories;
	@NonNull
	public final ProgressBar pbObjectDataLoading;
	@NonNull
	public final RecyclerView rvAlerts;
	@NonNull
	public final TextView setupObjectDescription;
	@NonNull
	public final TextView setupObjectTitle;
	@NonNull
	public final View statusBar;
	@NonNull
	public final HorizontalScrollView storiesView;
	@NonNull
	public final NestedScrollView svObjectData;
	@NonNull
	public final TextView tvAboutService;
	@NonNull
	public final TextView tvObjectSettings;
	@NonNull
	public final TextView tvObjectTitle;
	@NonNull
	public final TextView tvSecurityService;
	@NonNull
	public final TextView tvUsersSettings;
	
	/**
	 * The views come in alphabetical order of field name, and a subclass passes them by position,
	 * so adding or renaming a view shifts every later argument. _localFieldCount is the number of
	 * observables the subclass will track.
	 */
	public MainFragmentBinding(Object _bindingComponent,View _root,int _localFieldCount,View alertPadding,View bgShadow,Button btnCloseSoundNotification,Button btnGoToSoundNotification,ConstraintLayout clChangeObject,ConstraintLayout clInScroll,LinearLayout container,ConstraintLayout containerAlert,FrameLayout flUserProfile,AlternativeGridLayout gridLayout,ImageView ivPhoto,ImageView ivSelect,LinearLayout llSetup,LinearLayout llSoundNotification,LinearLayout llStories,LinearLayout llTop,LinearLayout llUpdateAvailable,LinearLayout notificationAndStories,ProgressBar pbObjectDataLoading,RecyclerView rvAlerts,TextView setupObjectDescription,TextView setupObjectTitle,View statusBar,HorizontalScrollView storiesView,NestedScrollView svObjectData,TextView tvAboutService,TextView tvObjectSettings,TextView tvObjectTitle,TextView tvSecurityService,TextView tvUsersSettings){
		super(_bindingComponent,_root,_localFieldCount);
		this.alertPadding=alertPadding;
		this.bgShadow=bgShadow;
		this.btnCloseSoundNotification=btnCloseSoundNotification;
		this.btnGoToSoundNotification=btnGoToSoundNotification;
		this.clChangeObject=clChangeObject;
		this.clInScroll=clInScroll;
		this.container=container;
		this.containerAlert=containerAlert;
		this.flUserProfile=flUserProfile;
		this.gridLayout=gridLayout;
		this.ivPhoto=ivPhoto;
		this.ivSelect=ivSelect;
		this.llSetup=llSetup;
		this.llSoundNotification=llSoundNotification;
		this.llStories=llStories;
		this.llTop=llTop;
		this.llUpdateAvailable=llUpdateAvailable;
		this.notificationAndStories=notificationAndStories;
		this.pbObjectDataLoading=pbObjectDataLoading;
		this.rvAlerts=rvAlerts;
		this.setupObjectDescription=setupObjectDescription;
		this.setupObjectTitle=setupObjectTitle;
		this.statusBar=statusBar;
		this.storiesView=storiesView;
		this.svObjectData=svObjectData;
		this.tvAboutService=tvAboutService;
		this.tvObjectSettings=tvObjectSettings;
		this.tvObjectTitle=tvObjectTitle;
		this.tvSecurityService=tvSecurityService;
		this.tvUsersSettings=tvUsersSettings;
	}
	
	/**
	 * Abstract: the subclass decides how the new value is stored and which rebind it triggers.
	 */
	public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);
	
	@Nullable
	public MainViewModel getMainViewModel(){
		return mMainViewModel;
	}
	
	public abstract void setObjectViewModel(@Nullable ObjectViewModel ObjectViewModel);
	
	@Nullable
	public ObjectViewModel getObjectViewModel(){
		return mObjectViewModel;
	}
	
	/**
	 * Uses DataBindingUtil.getDefaultComponent(), which is null unless the app installs a default
	 * component. With attachToRoot true, the inflated view is added to root.
	 */
	@NonNull
	public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){
		return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){
		// inflateInternal inflates main_fragment and returns the binding registered for that
		// layout; the cast fails if the layout maps to another binding class.
		return (MainFragmentBinding)ViewDataBinding.inflateInternal(inflater,ru.renrador.myalarm.R.layout.main_fragment,root,attachToRoot,component);
	}
	/**
	 * Inflates with no parent and without attaching, so the returned root view has no parent.
	 */
	@NonNull
	public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater){
		return inflate(inflater,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){
		// Passing a null parent means the root element's layout params are not resolved against
		// any container.
		return (MainFragmentBinding)ViewDataBinding.inflateInternal(inflater,ru.renrador.myalarm.R.layout.main_fragment,null,false,component);
	}
	/**
	 * The view must have been inflated from main_fragment; bind wraps it instead of inflating
	 * anything new.
	 */
	public static MainFragmentBinding bind(@NonNull View view){
		return bind(view,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static MainFragmentBinding bind(@NonNull View view,@Nullable Object component){
		return (MainFragmentBinding)ViewDataBinding.bind(component,view,ru.renrador.myalarm.R.layout.main_fragment);
	}
}
