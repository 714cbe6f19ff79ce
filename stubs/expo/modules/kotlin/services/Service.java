// Stand-in for Expo's Service: marks a class that can be registered as an app service.
package expo.modules.kotlin.services;

public interface Service {
}
