package unnamed;

import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names an extra class a service is registered under; a service may carry several. */
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ServiceAlias.Container.class)
public @interface ServiceAlias {
    Class<?> clazz();

    @Retention(RetentionPolicy.RUNTIME)
    @interface Container {
        ServiceAlias[] value();
    }
}
