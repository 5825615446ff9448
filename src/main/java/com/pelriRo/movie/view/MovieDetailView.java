/*
 * Contract the movie detail controller uses to drive its screen, extending BaseView. set...Action
 * calls hand over callbacks, show... calls render data, dialogs and toasts, and setFavoriteButton
 * and the set...Visible calls toggle state. In the shown implementation, the Runnables given to
 * setters such as setPurchaseAction, setDownloadAction or setConfirmAction are read only when a
 * dialog is built, so they must be set first. The Consumer arguments to showActors and showMovies
 * become item click listeners.
 */
package com.pelriRo.movie.view;

import androidx.core.util.Consumer;

import com.pelriRo.model.Actor;
import com.pelriRo.model.DownloadInfo;
import com.pelriRo.model.Movie;
import com.pelriRo.presenter.base.BaseView;

import java.util.List;

public interface MovieDetailView extends BaseView {
    void showMovieDetails(Movie movie);

    void showWifiDownloadWarning();

    void showMessage(String message);

    void showCorruptDownloadDialog();

    /**
     * The Runnable given here serves directly as the confirm button, in place of the one stored by
     * setConfirmAction.
     */
    void showRemoveFavoriteDialog(String movieName, Runnable confirmAction);

    void showPurchaseDownloadDialog(int pointPrice, long fileSize);

    void showAlreadyDownloadedDialog(int pointPrice);

    void showDiskSpaceError(long fileSize);

    void setCancelPurchaseAction(Runnable action);

    void showDownloadButton(DownloadInfo downloadInfo, int progress);

    void showFavoriteMovies(List<Movie> movies);

    void showExpiredDownloadDialog();

    void showActors(Consumer<Actor> actors);

    void setPurchaseAction(Runnable action);

    void setRemoveAndDownloadAction(Runnable removeAndDownloadAction);

    void setScrollAction(Runnable onScrollChanged);

    void setDownloadButtonAction(Runnable action);

    void setDownloadAction(Runnable downloadAction);

    void showSpecialPurchaseDialog(int pointPrice, long fileSize);

    void setProgressVisible(boolean visible);

    void showFavoriteRemoved();

    void setRemoveAction(Runnable action);

    void setDownloadStatementAction(Runnable action);

    void showMovie(Movie movie);

    void showPurchaseFailure(String message);

    void setBackAction(Runnable action);

    void setSimilarAction(Runnable action);

    void setFavoriteButton(boolean value);

    void showFavoriteAdded();

    void setPosterAction(Runnable action);

    void setPlayAction(Runnable action);

    void setFavoriteAction(Runnable addAction);

    void showPurchaseDialog(String message);

    void setLoadingVisible(boolean visible);

    void showDownloadProgress(DownloadInfo downloadInfo, int progress);

    void setConfirmAction(Runnable action);

    void showMovies(Consumer<Movie> movies);
}
