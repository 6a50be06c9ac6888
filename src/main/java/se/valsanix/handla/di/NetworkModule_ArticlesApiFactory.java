/*
 * Produces an ArticlesApi by resolving a Retrofit and passing it to
 * NetworkModule.INSTANCE.articlesApi, with a null check on the result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ArticlesApi from NetworkModule.articlesApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_ArticlesApiFactory implements Factory<se.valsanix.handla.articles.ArticlesApi> {
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_ArticlesApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.articles.ArticlesApi get() {
    // The Retrofit is pulled from the provider at call time, not at construction, so constructing
    // this factory never builds a Retrofit.
    return articlesApi(p0Provider.get());
  }

  public static NetworkModule_ArticlesApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_ArticlesApiFactory(p0Provider);
  }

  public static se.valsanix.handla.articles.ArticlesApi articlesApi(retrofit2.Retrofit p0) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.articlesApi(p0));
  }
}
