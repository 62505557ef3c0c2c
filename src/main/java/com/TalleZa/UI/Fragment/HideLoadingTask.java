package com.TalleZa.UI.Fragment;

/**
 * Hides the brand fragment's selectedText view (visibility GONE) when run; the byte constructor
 * makes the private one reachable within the package.
 */
final class HideLoadingTask implements Runnable {
	final BrandFragment fragment;

	private HideLoadingTask(
			BrandFragment pBrandFragment) {
		fragment = pBrandFragment;
	}

	HideLoadingTask(BrandFragment pBrandFragment, byte b) {
		this(pBrandFragment);
	}

	@Override
	public void run() {
		fragment.selectedText.setVisibility(8);
	}
}
