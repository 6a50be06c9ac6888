package se.valsanix.handla;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The singleton component implements this to inject IcaApp's fields.
 */
@OriginatingElement(
    topLevelClass = IcaApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface IcaApp_GeneratedInjector {
  void injectIcaApp(IcaApp icaApp);
}
