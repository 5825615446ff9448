package com.pelriRo.movie.view.usecase;

public final class LoadSimilarMoviesUseCase {
}
