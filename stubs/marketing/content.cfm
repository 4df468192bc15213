# Stand-in for the vendor marketing server's content.cfm (plain files for any static web server on loopback):
# the same keys as the local content; image names are relative to this folder.
windowIcon.image=icon.png
tw.remediation.url=https://kb.vmware.example/remediation?id={0}&policy={1}
tw.remediation.message=Click a failed test to open its remediation advice.
tw.moreInformation.text=More information
phase0.topBanner.image=remote-banner.png
phase0.topBanner.link=https://www.vmware.example/
phase1.topBanner.image=remote-banner.png
phase1.topBanner.link=https://www.vmware.example/
phase2.topBanner.image=remote-banner.png
phase2.topBanner.link=https://www.vmware.example/
phase0.graphic.0.image=remote-graphic.png
phase0.graphic.0.link=https://www.vmware.example/security
phase1.graphic.0.image=remote-graphic.png
phase1.graphic.0.link=https://www.vmware.example/security
phase2.graphic.0.image=remote-graphic.png
phase2.graphic.0.link=https://www.vmware.example/hardening
phase0.text.0.text=Remote: ESX hardening guide
phase0.text.0.link=https://www.vmware.example/hardening
phase1.text.0.text=Remote: ESX hardening guide
phase1.text.0.link=https://www.vmware.example/hardening
phase2.text.0.text=What the results mean
phase2.text.0.link=https://www.vmware.example/results
