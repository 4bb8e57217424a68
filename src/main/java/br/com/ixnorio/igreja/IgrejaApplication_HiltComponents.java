/*
 * Declares the app's dependency-injection graph as a tree of Dagger components. SingletonC is the
 * root, with ActivityRetainedC and ServiceC under it. ActivityC and ViewModelC sit under
 * ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC.
 * Each parent reaches a child through a small module that lists the child in its subcomponents and
 * binds the child's Builder to the matching Hilt builder interface. The injector and entry-point
 * interfaces in each component's implements clause are how Android classes at that level receive
 * their dependencies.
 */
package br.com.ixnorio.igreja;

import br.com.ixnorio.igreja.activities.conta.UsuarioViewModel_HiltModules;
import br.com.ixnorio.igreja.activities.conta.cadastro.CadastroActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.conta.cadastro.CadastroViewModel_HiltModules;
import br.com.ixnorio.igreja.activities.conta.cartoesusuario.CartoesUsuarioActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.conta.contausuario.ContaActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.conta.contausuario.ContaViewModel_HiltModules;
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.ListOfNoteActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.NoteActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel_HiltModules;
import br.com.ixnorio.igreja.activities.cultos.CultoAoVivoActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.cultos.SermonNoteFragment_GeneratedInjector;
import br.com.ixnorio.igreja.activities.eventos.EventoActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.eventos.eventopagamento.EventoPagamentoActivity_GeneratedInjector;
import br.com.ixnorio.igreja.activities.eventos.eventopagamento.EventoPagamentoViewModel_HiltModules;
import br.com.ixnorio.igreja.activities.noticias.NoticiaActivity_GeneratedInjector;
import br.com.ixnorio.igreja.di.AppModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class IgrejaApplication_HiltComponents {

  /**
   * Private so the outer class is never instantiated; it only serves as a namespace for the nested
   * components and modules.
   */
  private IgrejaApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC, this makes ActivityRetainedC a child of the root, so
   * activity-retained bindings can see every singleton binding.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets callers that ask for the generic ActivityRetainedComponentBuilder receive
     * ActivityRetainedC.Builder; without this binding that interface would have no provider in
     * SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Lives across configuration changes of an activity, so anything scoped here survives rotation
   * while ActivityC is rebuilt. Each KeyModule contributes one view model's key at this level, and
   * the matching BindsModule in ViewModelC supplies the instance, so an injected view model needs
   * both entries.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CadastroViewModel_HiltModules.KeyModule.class,
          ContaViewModel_HiltModules.KeyModule.class,
          EventoPagamentoViewModel_HiltModules.KeyModule.class,
          SermonNotesViewModel_HiltModules.KeyModule.class,
          UsuarioViewModel_HiltModules.KeyModule.class,
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Empty on purpose: every build and seed method is inherited from
    // ActivityRetainedComponentBuilder, which is what the Hilt managers call.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Same pattern as the retained builder: exposes ServiceC.Builder under the generic
     * ServiceComponentBuilder type that ServiceComponentManager requests through SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installs no modules of its own, so every binding it resolves comes from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, so each ActivityC is created from, and can read, the
     * retained component of its activity.
     */
    @Binds
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * One instance per activity. Each injector interface adds an inject method for one activity
   * class, so an activity that needs injection must have its injector listed here. The
   * DefaultViewModelFactories and HiltViewModelFactory entry points supply the view model factory
   * that activities use.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      CadastroActivity_GeneratedInjector,
      CartoesUsuarioActivity_GeneratedInjector,
      ContaActivity_GeneratedInjector,
      ListOfNoteActivity_GeneratedInjector,
      NoteActivity_GeneratedInjector,
      CultoAoVivoActivity_GeneratedInjector,
      EventoActivity_GeneratedInjector,
      EventoPagamentoActivity_GeneratedInjector,
      NoticiaActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Installed through ActivityC's modules, which makes every fragment component a child of its
     * host activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Gives ActivityC the builder for views attached directly to an activity; views inside a
     * fragment use ViewWithFragmentC instead.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Built once per view model request via ViewModelCBuilderModule in ActivityRetainedC. Its
   * BindsModules put each view model into the map that HiltViewModelFactory reads, keyed to match
   * the KeyModule entries.
   */
  @Subcomponent(
      modules = {
          CadastroViewModel_HiltModules.BindsModule.class,
          ContaViewModel_HiltModules.BindsModule.class,
          EventoPagamentoViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SermonNotesViewModel_HiltModules.BindsModule.class,
          UsuarioViewModel_HiltModules.BindsModule.class,
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Placed in ActivityRetainedC rather than ActivityC, so view models are built from
     * retained-level bindings and not from a single activity instance.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * The SermonNoteFragment injector is the only fragment injector listed, so it is the one
   * fragment this component can inject. Its builder module lets views inside a fragment get a
   * child component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements SermonNoteFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Installed only in FragmentC, so a view-with-fragment component always has a fragment
     * component as its parent.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Built from ActivityC and has no modules, so it sees activity-level bindings plus everything
   * above them.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built from FragmentC, so besides the activity and singleton bindings it also sees
   * fragment-level ones.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements IgrejaApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
